/*
 * Keeps the push inbox as a JSON array string under one key of a private SharedPreferences file,
 * and turns push payloads into InboxMessage values. Every read goes through loadMessages, which
 * parses and sorts the whole array. Every write loads the full list, changes it in memory and
 * commits the whole array again, so there are no partial updates and nothing is cached between
 * calls. InboxMessage is immutable: marking one read produces a copy, which saveMessage then
 * stores in place of the entry with the same id.
 */
package com.norbelor.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InboxMessageService {
    public static final String TAG = "InboxMessageService";

    private Context context;

    public InboxMessageService(Context context) {
        this.context = context;
    }

    /**
     * Clears every key in this preferences file, not only the inbox entry.
     */
    public void clearMessages() {
        SharedPreferences sharedPreferences =
                this.context.getSharedPreferences("com.pccw.clublike", Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        sharedPreferencesEditor.clear();
        // commit writes synchronously, so the change is stored before the method returns.
        sharedPreferencesEditor.commit();
    }

    @Nullable
    public InboxMessage loadMessageByID(String id) {
        for (InboxMessage message: loadMessages()) {
            if (message.id.equals(id)) {
                return message;
            }
        }
        return null;
    }

    public List<InboxMessage> loadMessages() {
        List<InboxMessage> messages = new ArrayList<>();

        SharedPreferences sharedPreferences =
                this.context.getSharedPreferences("com.pccw.clublike", Context.MODE_PRIVATE);
        String data = sharedPreferences.getString("push-notification.inbox-messages", "");
        // A missing key yields the default "", which is treated as an empty inbox.
        if (data.isEmpty()) {
            return messages;
        }

        try {
            JSONArray dataArray = new JSONArray(data);
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject messageJson = dataArray.getJSONObject(i);
                // Entries that fromJson cannot read are skipped. Because writers start from this
                // list, such entries also drop out of storage on the next save or removal.
                InboxMessage message = fromJson(messageJson);
                if (message != null) {
                    messages.add(message);
                }
            }
            // Newest messages first
            messages.sort(new Comparator<InboxMessage>() {
                @Override
                public int compare(InboxMessage m1, InboxMessage m2) {
                    return m2.receivedAt.compareTo(m1.receivedAt);
                }
            });
        } catch (Exception e) {
            // If the array itself cannot be parsed, the exception is logged and whatever was
            // collected so far is returned unsorted, possibly empty.
            Log.w(TAG, e);
        }

        return messages;
    }

    public void removeInboxMessagesByIDs(List<String> messageIDs) {
        List<InboxMessage> origMessages = loadMessages();

        // A set gives constant-time membership tests; duplicate or unknown IDs have no effect.
        Set<String> messageIDSet = new HashSet<>(messageIDs);

        JSONArray dataArray = new JSONArray();
        for (int i = 0; i < origMessages.size(); i++) {
            InboxMessage origMessage = origMessages.get(i);
            if (!messageIDSet.contains(origMessage.id)) {
                try {
                    // If toJson fails, only that message is left out of the rewritten array.
                    JSONObject messageJson = toJson(origMessage);
                    dataArray.put(messageJson);
                } catch (Exception e) {
                    Log.w(TAG, e);
                }
            }
        }

        SharedPreferences sharedPreferences =
                this.context.getSharedPreferences("com.pccw.clublike", Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        // Overwrites the stored array with the remaining messages; removing every message stores
        // "[]" rather than deleting the key.
        sharedPreferencesEditor.putString("push-notification.inbox-messages", dataArray.toString());
        sharedPreferencesEditor.commit();
    }

    public void saveMessage(@NonNull InboxMessage message) {
        List<InboxMessage> origMessages = loadMessages();

        boolean hasNewMessage = false;
        for (int i = 0; i < origMessages.size(); i++) {
            InboxMessage origMessage = origMessages.get(i);
            // Only the first entry with the same id is replaced. A message with a new id is
            // appended at the end, and the sort on the next load puts it back in order.
            if (message.id.equals(origMessage.id)) {
                origMessages.set(i, message);
                hasNewMessage = true;
                break;
            }
        }
        if (!hasNewMessage) {
            origMessages.add(message);
        }

        JSONArray dataArray = new JSONArray();
        for (int i = 0; i < origMessages.size(); i++) {
            InboxMessage origMessage = origMessages.get(i);
            try {
                JSONObject messageJson = toJson(origMessage);
                dataArray.put(messageJson);
            } catch (Exception e) {
                Log.w(TAG, e);
            }
        }

        SharedPreferences sharedPreferences =
                this.context.getSharedPreferences("com.pccw.clublike", Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        sharedPreferencesEditor.putString("push-notification.inbox-messages", dataArray.toString());
        sharedPreferencesEditor.commit();
    }

    private static JSONObject toJson(InboxMessage message) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", message.id);
        json.put("title", message.title);
        json.put("message", message.message);
        json.put("receivedAtLong", message.receivedAt.getTime());
        // JSONObject.put with a null value removes the key, so a null deeplinkURL or
        // displayEndDate is simply absent from the stored object.
        json.put("deeplinkURL", message.deeplinkURL);
        json.put("displayEndDate", message.displayEndDate);
        json.put("isShowInAppHome", message.isShowInAppHome);
        json.put("read", message.read);
        return json;
    }

    private static InboxMessage fromJson(JSONObject json) {
        try {
            // id, title, message, receivedAtLong and read are required; if any is missing, this
            // returns null and the entry is skipped.
            String id = json.getString("id");
            String title = json.getString("title");
            String messageText = json.getString("message");
            long receivedAtLong = json.getLong("receivedAtLong");
            Date receivedAt = new Date(receivedAtLong);
            // A missing key yields "", so a link that was null before saving comes back as an
            // empty string.
            String deeplinkURL = json.optString("deeplinkURL");
            // A missing displayEndDate likewise becomes "", not null.
            String displayEndDate = json.has("displayEndDate") ? json.optString("displayEndDate"): "";
            // Entries stored without this flag default to false.
            boolean isShowInAppHome = json.has("isShowInAppHome") ? json.getBoolean("isShowInAppHome") : false;
            boolean read = json.getBoolean("read");
            return new InboxMessage(id, title, messageText, receivedAt, deeplinkURL, displayEndDate, isShowInAppHome, read);
        } catch (Exception e) {
            Log.w(TAG, e);
            return null;
        }
    }

    public static class InboxMessage {
        @NonNull
        public final String id;

        @NonNull
        public final String title;

        @NonNull
        public final String message;

        @NonNull
        public final Date receivedAt;

        @Nullable
        public final String deeplinkURL;

        @Nullable
        public final String displayEndDate;

        @Nullable
        public final boolean isShowInAppHome;

        @NonNull
        public final boolean read;

        public InboxMessage(@NonNull RemoteMessage message) {
            // Stamps the message with the current time.
            this(message, new Date());
        }

        public InboxMessage(@NonNull RemoteMessage message, Date receivedAt) {
            Map<String, String> data = message.getData();
            // "_mId" doubles as the inbox id, so a repeated push with the same value overwrites
            // the stored entry; without it, a random UUID makes each push a new entry.
            if (data.get("_mId") != null) {
                id = data.get("_mId");
            } else {
                id = UUID.randomUUID().toString();
            }
            RemoteMessage.Notification notification = message.getNotification();
            // Data payload fields win over the notification block, and "" is the last fallback, so
            // title and message are never null.
            if (data.get("title") != null) {
                title = data.get("title");
            } else if (notification != null && notification.getTitle() != null) {
                title = notification.getTitle();
            } else {
                title = "";
            }
            if (data.get("body") != null) {
                this.message = data.get("body");
            } else if (notification != null && notification.getBody() != null) {
                this.message = notification.getBody();
            } else {
                this.message = "";
            }
            // The link comes from "uri", then "url", then "goTo"; the first non-null value wins.
            if (data.get("uri") != null) {
                deeplinkURL = data.get("uri");
            } else if (data.get("url") != null) {
                deeplinkURL = data.get("url");
            } else if (data.get("goTo") != null) {
                deeplinkURL = data.get("goTo");
            } else {
                deeplinkURL = null;
            }
            // Only "true" in any letter case sets the flag, e.g. "TRUE" gives true and "yes" gives
            // false.
            if (data.get("isShowInAppHome") != null && data.get("isShowInAppHome").equalsIgnoreCase("true")) {
                isShowInAppHome = Boolean.valueOf(data.get("isShowInAppHome"));
            } else {
                isShowInAppHome = false;
            }
            if (data.get("displayEndDate") != null){
                displayEndDate = data.get("displayEndDate");
            } else {
                displayEndDate = null;
            }
            this.receivedAt = receivedAt;
            // Messages built from a push always start unread.
            this.read = false;
        }

        public InboxMessage(@NonNull String id, @NonNull String title, @NonNull String message, @NonNull Date receivedAt, @Nullable String deeplinkURL, @NonNull String displayEndDate, boolean isShowInAppHome, boolean read) {
            this.id = id;
            this.title = title;
            this.message = message;
            this.receivedAt = receivedAt;
            this.deeplinkURL = deeplinkURL;
            this.displayEndDate = displayEndDate;
            this.isShowInAppHome = isShowInAppHome;
            this.read = read;
        }

        public InboxMessage markAsRead() {
            // Returns a copy with read set to true; callers must pass it to saveMessage for the
            // change to be stored.
            return new InboxMessage(id, title, message, receivedAt, deeplinkURL, displayEndDate, isShowInAppHome, true);
        }
    }
}
