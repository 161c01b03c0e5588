/*
 * Reports an animationFinished event for one view to JavaScript, carrying an empty argument map
 * under the view's tag.
 */
package com.dalroren.react_native_hole_view.events

import com.facebook.react.bridge.Arguments
import com.facebook.react.uimanager.events.Event
import com.facebook.react.uimanager.events.RCTEventEmitter

class AnimFinishEvent(viewId: Int) : Event<AnimFinishEvent>(viewId) {
    override fun getEventName(): String {
        return EVENT_NAME
    }

    /**
     * Returns the same key, 0, for every instance.
     */
    override fun getCoalescingKey(): Short {
        return 0
    }

    override fun dispatch(rctEventEmitter: RCTEventEmitter) {
        rctEventEmitter.receiveEvent(viewTag, eventName, Arguments.createMap())
    }

    companion object {
        const val EVENT_NAME = "animationFinished"
    }
}
