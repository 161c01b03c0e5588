/* Stand-in for the Samsung Pay SDK (not served by any registry): only the members the app calls. */
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

import java.util.ArrayList;
import java.util.List;

/** Priced items by id, and the total the sheet shows. */
public class AmountBoxControl extends SheetControl {
    private final String currencyCode;
    private final List<Item> items = new ArrayList<>();
    private double amountTotal;
    private String displayOption;

    private static class Item {
        final String id;
        final String title;
        double price;
        String extraPrice;

        Item(String id, String title, double price, String extraPrice) {
            this.id = id;
            this.title = title;
            this.price = price;
            this.extraPrice = extraPrice;
        }
    }

    public AmountBoxControl(String controlId, String currencyCode) {
        super(controlId);
        this.currencyCode = currencyCode;
    }

    public void addItem(String id, String title, double price, String extraPrice) {
        addItem(items.size(), id, title, price, extraPrice);
    }

    public void addItem(int location, String id, String title, double price, String extraPrice) {
        if (existItem(id)) {
            throw new IllegalArgumentException("item " + id + " exists already");
        }
        items.add(location, new Item(id, title, price, extraPrice));
    }

    public boolean existItem(String id) {
        return find(id) != null;
    }

    public void updateValue(String id, double price) {
        updateValue(id, price, null);
    }

    public void updateValue(String id, double price, String extraPrice) {
        Item item = find(id);
        if (item == null) {
            throw new IllegalArgumentException("no item " + id);
        }
        item.price = price;
        item.extraPrice = extraPrice;
    }

    /**
     * This stub only stores displayOption and never reads it. In the Samsung Pay SDK, this option,
     * such as AmountConstants.FORMAT_TOTAL_PRICE_ONLY, chooses how the payment sheet displays the
     * total.
     */
    public void setAmountTotal(double amountTotal, String displayOption) {
        this.amountTotal = amountTotal;
        this.displayOption = displayOption;
    }

    public double getAmountTotal() {
        return amountTotal;
    }

    private Item find(String id) {
        for (Item item : items) {
            if (item.id.equals(id)) {
                return item;
            }
        }
        return null;
    }
}
