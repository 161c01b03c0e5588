/*
 * Prepares Samsung Pay PartnerInfo for the given service id. The constructor loads gateway entries
 * from "PG_Info.json", puts a built-in "paydollar" entry first, selects it and builds a
 * PartnerInfo whose Bundle carries the INAPP service type. The most recently constructed instance
 * is published through a weak static reference for getInstance. A spinner listener rebuilds the
 * PartnerInfo only after a touch-driven selection.
 */
package com.ralvolix.sdk.integration;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;

import java.lang.ref.WeakReference;

public class ConfigPg {
    /**
     * Weak, so it does not keep the instance alive. getInstance returns null once that instance is
     * collected and is only usable after some ConfigPg has been constructed.
     */
    private static WeakReference<ConfigPg> instanceRef;
    PgList.Pg defaultPg = new PgList.Pg();
    /**
     * Placeholder with an empty service id; the constructor replaces it through loadPgList.
     */
    private PartnerInfo partnerInfo = new PartnerInfo("");
    protected PgList.Pg selectedPg;
    String serviceId;

    /**
     * The touched flag separates user selections from programmatic ones: only a selection after a
     * touch rebuilds PartnerInfo, and the flag is then reset. onTouch returns false so the touch
     * still reaches the spinner. The configPg field must be assigned before such a selection,
     * since onItemSelected dereferences it.
     */
    protected class ServiceTypeSpinnerListener implements AdapterView.OnItemSelectedListener, View.OnTouchListener {
        boolean touched;
        ConfigPg configPg;

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            if (!this.touched) {
                return;
            }
            if (this.configPg.isEnabled()) {
                this.configPg.updatePartnerInfo(this.configPg.selectedPg);
            }
            this.touched = false;
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            this.touched = true;
            return false;
        }
    }

    public ConfigPg(Context context, String serviceId) {
        this.serviceId = serviceId;
        loadPgList();
        instanceRef = new WeakReference<>(this);
    }

    /**
     * Always uses this.serviceId and a new Bundle filled by setPartnerInfo, so overriding
     * setPartnerInfo changes what every rebuild contains.
     */
    private void updatePartnerInfo(PgList.Pg pg) {
        Bundle bundle = new Bundle();
        setPartnerInfo(bundle);
        this.partnerInfo = new PartnerInfo(this.serviceId, bundle);
    }

    public static ConfigPg getInstance() {
        return instanceRef.get();
    }

    protected void loadPgList() {
        this.defaultPg.setPgName("paydollar");
        this.defaultPg.setDescOfMerchantId("");
        this.defaultPg.setServiceId(this.serviceId);
        PgList pgData = new JsonParser().makePgData("PG_Info.json");
        // Inserting the default at index 0 and then taking index 0 means selectedPg is always the
        // "paydollar" default after loading.
        pgData.getPgList().add(0, this.defaultPg);
        this.selectedPg = pgData.getPgList().get(0);
        String[] pgNames = new String[pgData.getPgList().size()];
        for (int i = 0; i < pgNames.length; i++) {
            pgNames[i] = pgData.getPgList().get(i).getPgName();
        }
        updatePartnerInfo(this.selectedPg);
    }

    /**
     * Always true here; an override returning false stops the spinner listener from rebuilding
     * PartnerInfo.
     */
    protected boolean isEnabled() {
        return true;
    }

    public PartnerInfo getPartnerInfo() {
        return this.partnerInfo;
    }

    public Bundle setPartnerInfo(Bundle bundle) {
        // Writes into the caller's bundle and returns the same object for chaining.
        bundle.putString("PartnerServiceType", EnvBase.ServiceType.INAPP.toString());
        return bundle;
    }
}
