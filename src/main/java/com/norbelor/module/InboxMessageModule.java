/*
 * Bridges the stored push inbox to JavaScript. Each method reads or rewrites messages through one
 * InboxMessageService and resolves a promise either with null or with messages converted to maps.
 * Lists come back newest first, because the service sorts them on load.
 */
package com.norbelor.module;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.norbelor.service.InboxMessageService;

import java.util.ArrayList;
import java.util.List;

public class InboxMessageModule extends ReactContextBaseJavaModule {
    public static final String NAME = "InboxMessageModule";

    private InboxMessageService inboxMessageService;

    public InboxMessageModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.inboxMessageService = new InboxMessageService(reactContext);
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void loadMessages(Promise promise) {
        promise.resolve(messagesToWritableArray(this.inboxMessageService.loadMessages()));
    }

    @ReactMethod
    public void removeMessagesByIDs(ReadableArray readableArray, Promise promise) {
        // Each element is read as a string; IDs that are not in the inbox are simply not matched
        // by the service.
        List<String> ids = new ArrayList<>(readableArray.size());
        for (int i = 0; i < readableArray.size(); i++) {
            ids.add(readableArray.getString(i));
        }
        this.inboxMessageService.removeInboxMessagesByIDs(ids);
        promise.resolve(null);
    }

    @ReactMethod
    public void markMessageAsRead(String id, Promise promise) {
        InboxMessageService.InboxMessage message = this.inboxMessageService.loadMessageByID(id);
        // An unknown ID resolves with null just as success does, so callers cannot tell the two
        // apart.
        if (message == null) {
            promise.resolve(null);
            return;
        }
        this.inboxMessageService.saveMessage(message.markAsRead());
        promise.resolve(null);
    }

    @ReactMethod
    public void markAllMessagesAsRead(Promise promise) {
        // Each saveMessage reloads and rewrites the whole stored list, so n messages cost n full
        // read/write cycles; afterwards the promise resolves with the updated list.
        for (InboxMessageService.InboxMessage message: this.inboxMessageService.loadMessages()) {
            this.inboxMessageService.saveMessage(message.markAsRead());
        }
        loadMessages(promise);
    }

    private WritableMap messageToWritableMap(InboxMessageService.InboxMessage message) {
        WritableMap map = Arguments.createMap();
        map.putString("id", message.id);
        map.putString("title", message.title);
        map.putString("message", message.message);
        // Milliseconds since the epoch as a double; current timestamps are far below 2^53, so
        // JavaScript gets them exactly.
        map.putDouble("receivedAt", message.receivedAt.getTime());
        // Messages reloaded from storage carry "" rather than null when no link was saved, so for
        // them this branch sends an empty string.
        if (message.deeplinkURL != null) {
            map.putString("deeplinkURL", message.deeplinkURL);
        } else {
            map.putNull("deeplinkURL");
        }
        if (message.displayEndDate != null) {
            map.putString("displayEndDate", message.displayEndDate);
        } else {
            map.putNull("displayEndDate");
        }
        map.putBoolean("isShowInAppHome", message.isShowInAppHome);
        map.putBoolean("read", message.read);
        return map;
    }

    private WritableArray messagesToWritableArray(List<InboxMessageService.InboxMessage> messages) {
        WritableArray array = Arguments.createArray();
        for (InboxMessageService.InboxMessage message: messages) {
            array.pushMap(messageToWritableMap(message));
        }
        return array;
    }
}
