/*
 * Dispatches the event for view tag 42 into a recording emitter and expects exactly one
 * receiveEvent call carrying the tag, the name "animationFinished" and an empty payload.
 */
package com.dalroren.react_native_hole_view.events;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimFinishEventTest {

    @Test
    public void dispatchesAnimationFinishedWithAnEmptyMapToTheView() {
        List<Object> received = new ArrayList<>();
        new AnimFinishEvent(42).dispatch(new RCTEventEmitter() {
            @Override
            public void receiveEvent(int targetTag, String eventName, WritableMap event) {
                received.add(targetTag);
                received.add(eventName);
                // Records only the payload's size, so the comparison below needs no WritableMap
                // equality.
                received.add(event.toHashMap().size());
            }

            @Override
            public void receiveTouches(String eventName, WritableArray touches, WritableArray changedIndices) {
            }
        });
        // The list order pins the argument order; a second receiveEvent call would add three more
        // items and fail.
        assertEquals(List.of(42, "animationFinished", 0), received);
    }
}
