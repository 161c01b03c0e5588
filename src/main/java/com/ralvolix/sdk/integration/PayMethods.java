/*
 * Groups the available payment methods into three lists: other, netbanking and card. Each list
 * starts null rather than empty, and setters store the given list reference, so callers must
 * null-check a list before iterating it.
 */
package com.ralvolix.sdk.integration;

import java.util.List;

public class PayMethods {

    private List<PayMethodOther> other = null;
    private List<PayMethoNetbanking> netbanking = null;
    private List<PayMethodCard> card = null;

    public List<PayMethodCard> getCard() {
        return card;
    }

    public List<PayMethoNetbanking> getNetbanking() {
        return netbanking;
    }

    public List<PayMethodOther> getOther() {
        return other;
    }

    public void setCard(List<PayMethodCard> card) {
        this.card = card;
    }

    public void setNetbanking(List<PayMethoNetbanking> netbanking) {
        this.netbanking = netbanking;
    }

    public void setOther(List<PayMethodOther> other) {
        this.other = other;
    }

}
