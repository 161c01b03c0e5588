/*
 * Calls the modules that MyAppPackage creates the way the JS side would, with a fresh set for each
 * test built on a JsSideContext resumed with a real Activity. The inbox tests write messages
 * through InboxMessageService and read them back through InboxMessageModule's promise results. The
 * crypto, FPS payment and launch intent tests check the values or intents the modules produce.
 * Robolectric's package manager shadow registers the apps that can answer those intents.
 */
package com.norbelor.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.norbelor.JsSideContext;
import com.norbelor.MyAppPackage;
import com.norbelor.TestPromise;
import com.norbelor.service.InboxMessageService;

import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The JS side's calls to the modules that MyAppPackage creates. */
@RunWith(RobolectricTestRunner.class)
public class NativeModulesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private JsSideContext reactContext;
    private Activity activity;
    private List<NativeModule> modules;

    @Before
    public void createModules() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        reactContext = new JsSideContext(app);
        reactContext.onHostResume(activity);
        modules = new MyAppPackage().createNativeModules(reactContext);
    }

    @SuppressWarnings("unchecked")
    private <T extends NativeModule> T module(Class<T> type) {
        for (NativeModule module : modules) {
            if (type.isInstance(module)) {
                return (T) module;
            }
        }
        throw new AssertionError(type + " not created");
    }

    private void save(String id, long receivedAt) {
        // Each save uses a new InboxMessageService on the application, so messages must persist in
        // storage that all instances share. The Date built from receivedAt, in milliseconds,
        // decides the sort order.
        new InboxMessageService(app).saveMessage(new InboxMessageService.InboxMessage(
                id, "title " + id, "body", new Date(receivedAt), null, null, false, false));
    }

    /**
     * loadMessages settles synchronously here, so value is read straight away. It stays null if
     * the promise was rejected instead.
     */
    private ReadableArray load(InboxMessageModule inbox) {
        TestPromise promise = new TestPromise();
        inbox.loadMessages(promise);
        return (ReadableArray) promise.value;
    }

    @Test
    public void inboxLoadsNewestFirstAndRemovesAndMarksRead() {
        InboxMessageModule inbox = module(InboxMessageModule.class);
        // The messages are saved out of order at 1000, 3000 and 2000, so sorting newest first must
        // give new, mid, old.
        save("old", 1000L);
        save("new", 3000L);
        save("mid", 2000L);
        ReadableArray messages = load(inbox);
        assertEquals("new", messages.getMap(0).getString("id"));
        assertEquals("old", messages.getMap(2).getString("id"));

        TestPromise read = new TestPromise();
        inbox.markMessageAsRead("mid", read);
        assertTrue(read.resolved);
        // After sorting, index 1 is "mid", so its read flag shows that marking that one id worked.
        assertTrue(load(inbox).getMap(1).getBoolean("read"));

        TestPromise removed = new TestPromise();
        // The unknown id "missing" doesn't fail the call. Only "new" is removed, leaving mid and
        // old, which makes two.
        inbox.removeMessagesByIDs(JavaOnlyArray.of("new", "missing"), removed);
        assertTrue(removed.resolved);
        assertEquals(2, load(inbox).size());

        TestPromise all = new TestPromise();
        inbox.markAllMessagesAsRead(all);
        // markAllMessagesAsRead resolves with the updated list, so both remaining entries are
        // checked from that value rather than by reloading.
        ReadableArray after = (ReadableArray) all.value;
        assertTrue(after.getMap(0).getBoolean("read") && after.getMap(1).getBoolean("read"));
    }

    @Test
    public void inboxReplacesAMessageWithTheSameIdAndIgnoresUnknownIds() {
        InboxMessageModule inbox = module(InboxMessageModule.class);
        // A second save with the same id replaces the first. One message remains, and its
        // receivedAt comes back as the double 5000.0.
        save("same", 1000L);
        save("same", 5000L);
        ReadableArray messages = load(inbox);
        assertEquals(1, messages.size());
        assertEquals(5000.0, messages.getMap(0).getDouble("receivedAt"), 0.0);

        TestPromise unknown = new TestPromise();
        // Marking an unknown id still resolves, with null, and leaves the stored message unread.
        inbox.markMessageAsRead("nobody", unknown);
        assertTrue(unknown.resolved);
        assertNull(unknown.value);
        assertFalse(load(inbox).getMap(0).getBoolean("read"));
    }

    @Test
    public void cryptoGivesRandomBytesAndSha256() {
        CryptoModule crypto = module(CryptoModule.class);
        TestPromise bytes = new TestPromise();
        // The 16 bytes come back as ints that must lie between 0 and 255, so Java's signed bytes
        // must have been turned into unsigned values.
        crypto.randomBytes(16, bytes);
        ReadableArray array = (ReadableArray) bytes.value;
        assertEquals(16, array.size());
        for (int i = 0; i < array.size(); i++) {
            assertTrue(array.getInt(i) >= 0 && array.getInt(i) <= 255);
        }
        TestPromise hash = new TestPromise();
        crypto.sha256String("abc", hash);
        // The expected value is the SHA-256 digest of "abc" as 64 lowercase hex characters, with
        // no separators.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", hash.value);
    }

    @Test
    public void fpsPaymentOpensTheBankAppAndReportsItsReturn() {
        // Registers an activity whose filter matches this action with the default category, so the
        // module's payment intent has somewhere to resolve.
        IntentFilter bankApp = new IntentFilter("hk.com.hkicl");
        bankApp.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("hk.bank", "hk.bank.Pay"));
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("hk.bank", "hk.bank.Pay"), bankApp);

        module(FPSPaymentModule.class).doFPSPayment("https://fps.example/pay?id=1");
        // The module starts a chooser from the current activity. The payment intent travels inside
        // it as EXTRA_INTENT and carries the link under "url".
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent fps = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://fps.example/pay?id=1", fps.getStringExtra("url"));

        // A cancelled result must emit nothing to JS. Only RESULT_OK sends onBankAppLaunched.
        reactContext.onActivityResult(activity, 0, Activity.RESULT_CANCELED, null);
        assertTrue(reactContext.jsCalls.isEmpty());
        reactContext.onActivityResult(activity, 0, Activity.RESULT_OK, null);
        List<Object> emit = reactContext.jsCalls.get(0);
        // Index 1 is the first argument of the recorded call, the event name, and index 2 is the
        // map sent with it.
        assertEquals("onBankAppLaunched", emit.get(1));
        assertTrue(((ReadableMap) emit.get(2)).getBoolean("launchedBankApp"));
    }

    @Test
    public void launchIntentStartsAnInstalledApp() {
        ComponentName other = new ComponentName("com.other", "com.other.Main");
        // A MAIN/LAUNCHER filter gives the package manager a launch activity for com.other, which
        // startIntent then starts.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(other);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(other, launcher);
        module(LaunchIntentModule.class).startIntent("com.other");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.other", started.getComponent().getPackageName());

        // For a package that is not installed, nothing is started and nothing is thrown into the
        // test.
        module(LaunchIntentModule.class).startIntent("com.not.installed");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
