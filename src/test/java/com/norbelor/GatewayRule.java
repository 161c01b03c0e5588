package com.norbelor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import gateway.PaymentGatewayStub;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

/** Runs the payment gateway stand-in on the port that ralvolix_sdk_base_url names, for one test class. */
public class GatewayRule extends ExternalResource {
    private PaymentGatewayStub gateway;

    @Override
    protected void before() throws Throwable {
        gateway = new PaymentGatewayStub(PaymentGatewayStub.DEFAULT_PORT);
        gateway.start();
    }

    @Override
    protected void after() {
        gateway.stop();
    }

    /** Runs the main looper, where Volley delivers the gateway's answers, and its clock, until done. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("no answer in time");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
