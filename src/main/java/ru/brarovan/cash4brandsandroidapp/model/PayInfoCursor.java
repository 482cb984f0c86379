/*
 * Writes a PayInfo into an ObjectBox store by passing its fields to the native collect calls in a
 * fixed sequence, using property ids taken from PayInfo_. ObjectBox gets instances through the
 * nested Factory, which PayInfo_ exposes as its cursor factory. Each put ends by copying the id
 * the store used back into the entity.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "PayInfo".
 */
public final class PayInfoCursor extends Cursor<PayInfo> {
    /**
     * Reads the entity's public id field through the getter held by PayInfo_.
     */
    private static final PayInfo_.PayInfoIdGetter ID_GETTER = PayInfo_.__ID_GETTER;

    /**
     * These are property ids, not positions; for some fields they differ, e.g. min_pay_webmoney is
     * 9 and min_pay_paypal is 17.
     */
    private final static int __ID_share_friend = PayInfo_.share_friend.id;
    private final static int __ID_min_pay_phone = PayInfo_.min_pay_phone.id;
    private final static int __ID_min_pay_yandex = PayInfo_.min_pay_yandex.id;
    private final static int __ID_min_pay_vk = PayInfo_.min_pay_vk.id;
    private final static int __ID_min_pay_qiwi = PayInfo_.min_pay_qiwi.id;
    private final static int __ID_min_pay_webmoney = PayInfo_.min_pay_webmoney.id;
    private final static int __ID_min_pay_master = PayInfo_.min_pay_master.id;
    private final static int __ID_min_pay_visa = PayInfo_.min_pay_visa.id;
    private final static int __ID_min_pay_paypal = PayInfo_.min_pay_paypal.id;
    private final static int __ID_min_pay_phone_text = PayInfo_.min_pay_phone_text.id;
    private final static int __ID_min_pay_yandex_text = PayInfo_.min_pay_yandex_text.id;
    private final static int __ID_min_pay_vk_text = PayInfo_.min_pay_vk_text.id;
    private final static int __ID_min_pay_qiwi_text = PayInfo_.min_pay_qiwi_text.id;
    private final static int __ID_min_pay_webmoney_text = PayInfo_.min_pay_webmoney_text.id;
    private final static int __ID_min_pay_master_text = PayInfo_.min_pay_master_text.id;
    private final static int __ID_min_pay_visa_text = PayInfo_.min_pay_visa_text.id;
    private final static int __ID_min_pay_paypal_text = PayInfo_.min_pay_paypal_text.id;

    public PayInfoCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, PayInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(PayInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(PayInfo entity) {
        // A property id of 0 makes collect skip that slot, so a null text is left out of the
        // stored object rather than written.
        int __id18 = entity.min_pay_phone_text != null ? __ID_min_pay_phone_text : 0;
        int __id19 = entity.min_pay_yandex_text != null ? __ID_min_pay_yandex_text : 0;
        int __id20 = entity.min_pay_vk_text != null ? __ID_min_pay_vk_text : 0;
        int __id21 = entity.min_pay_qiwi_text != null ? __ID_min_pay_qiwi_text : 0;
        // Flag 1 opens a put that spans several calls; the middle calls pass 0 so their values
        // keep adding to the same object.
        collect400000(cursor, 0, 1,
                __id18, entity.min_pay_phone_text, __id19, entity.min_pay_yandex_text, __id20, entity.min_pay_vk_text, __id21, entity.min_pay_qiwi_text);
        int __id22 = entity.min_pay_webmoney_text != null ? __ID_min_pay_webmoney_text : 0;
        int __id23 = entity.min_pay_master_text != null ? __ID_min_pay_master_text : 0;
        int __id24 = entity.min_pay_visa_text != null ? __ID_min_pay_visa_text : 0;
        int __id25 = entity.min_pay_paypal_text != null ? __ID_min_pay_paypal_text : 0;
        collect400000(cursor, 0, 0,
                __id22, entity.min_pay_webmoney_text, __id23, entity.min_pay_master_text, __id24, entity.min_pay_visa_text, __id25, entity.min_pay_paypal_text);
        // In each collect002033 call only the three float slots carry data; the zero-id pairs
        // before and after them are unused slots.
        collect002033(cursor, 0, 0,
                0, 0, 0, 0, __ID_share_friend, entity.share_friend, __ID_min_pay_phone, entity.min_pay_phone, __ID_min_pay_yandex, entity.min_pay_yandex,
                0, 0, 0, 0, 0, 0);
        collect002033(cursor, 0, 0,
                0, 0, 0, 0, __ID_min_pay_vk, entity.min_pay_vk, __ID_min_pay_qiwi, entity.min_pay_qiwi, __ID_min_pay_webmoney, entity.min_pay_webmoney,
                0, 0, 0, 0, 0, 0);
        // The final call passes the entity's id with flag 2 to complete the put and returns the id
        // used: 1 for a default-built PayInfo, a newly assigned one if id was 0.
        long __assignedId = collect002033(cursor, entity.id, 2,
                0, 0, 0, 0, __ID_min_pay_master, entity.min_pay_master, __ID_min_pay_visa, entity.min_pay_visa, __ID_min_pay_paypal, entity.min_pay_paypal,
                0, 0, 0, 0, 0, 0);
        // Copied back so the caller's object matches the stored record.
        entity.id = __assignedId;
        return __assignedId;
    }

    /**
     * Lets ObjectBox create a PayInfo cursor bound to a given transaction whenever it needs one.
     */
    static final class Factory implements CursorFactory<PayInfo> {
        @Override
        public Cursor<PayInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PayInfoCursor(tx, cursor, boxStore);
        }
    }
}
