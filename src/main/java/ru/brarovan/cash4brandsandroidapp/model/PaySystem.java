/*
 * Represents one payout method received as JSON (name, numeric id, title) and maps between that
 * numeric id, the Type enum and the fragment class that handles the method. getWalletType gives
 * the number for each Type and getType reverses it. typeEquals compares an instance's id with
 * getWalletType, so findPaySystem can pick the first list entry of a wanted Type.
 * findAlaliableWebMoneyType chooses among the three WebMoneyWM* types through findPaySystem. The
 * two getFragmentClass methods return either the regular fragment or the save-data fragment for a
 * Type.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import androidx.fragment.app.Fragment;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

import ru.brarovan.cash4brandsandroidapp.fragment.PayToMasterCardSaveDataFragment;
import ru.brarovan.cash4brandsandroidapp.fragment.PayToMastercardFragment;
import ru.brarovan.cash4brandsandroidapp.fragment.PayToPayPalFragment;
import ru.brarovan.cash4brandsandroidapp.fragment.PayToPayPalSaveDataFragment;
import ru.brarovan.cash4brandsandroidapp.fragment.PayToPhoneFragment;
import ru.brarovan.cash4brandsandroidapp.fragment.PayToPhoneSaveDataFragment;
import ru.brarovan.cash4brandsandroidapp.fragment.PayToQiwiFragment;
import ru.brarovan.cash4brandsandroidapp.fragment.PayToQiwiSaveDataFragment;
import ru.brarovan.cash4brandsandroidapp.fragment.PayToVKFragment;
import ru.brarovan.cash4brandsandroidapp.fragment.PayToVisaFragment;
import ru.brarovan.cash4brandsandroidapp.fragment.PayToVisaSaveDataFragment;
import ru.brarovan.cash4brandsandroidapp.fragment.PayToWebMoneyFragment;
import ru.brarovan.cash4brandsandroidapp.fragment.PayToWebMoneySaveDataFragment;
import ru.brarovan.cash4brandsandroidapp.fragment.PayToYandexFragment;
import ru.brarovan.cash4brandsandroidapp.fragment.PayToYandexSaveDataFragment;

public class PaySystem extends baseModel implements Serializable {
    /**
     * Always returns null; lookups in this class read the id field instead.
     */
    @Override
    public Long getId() {
        return null;
    }

    public enum Type implements Serializable {
        WebMoneyWMR, Phone, Qiwi, MasterCard, Yandex, Visa, WebMoneyWMZ, WebMoneyWME, PayPal, VK
    }

    @Expose
    public String name;
    /**
     * Holds the number that getType and typeEquals interpret; both throw NullPointerException when
     * it is null.
     */
    @Expose
    public Long id;
    @Expose
    public String title;


    /**
     * Tries WebMoneyWMR, then WebMoneyWMZ, then WebMoneyWME, and returns null when none is
     * present; a list with ids 8 and 7 yields the entry with id 7.
     */
    public static PaySystem findAlaliableWebMoneyType(List<PaySystem> paySystems) {
        PaySystem result = PaySystem.findPaySystem(paySystems, Type.WebMoneyWMR);
        if (result != null) {
            return result;
        }
        result = PaySystem.findPaySystem(paySystems, Type.WebMoneyWMZ);
        if (result != null) {
            return result;
        }
        result = PaySystem.findPaySystem(paySystems, Type.WebMoneyWME);
        return result;
    }

    /**
     * Scans in list order and returns the first entry whose id equals the wallet number of type,
     * or null. A null list throws NullPointerException, and so does an entry with a null id once
     * it is compared.
     */
    public static PaySystem findPaySystem(List<PaySystem> paySystems, Type type) {
        for (PaySystem system : paySystems) {
            if (system.typeEquals(type)) {
                return system;
            }
        }

        return null;
    }

    /**
     * All ten constants have a case, so a non-null type always gives a non-null class, with the
     * three WebMoneyWM* types sharing one fragment. A null type throws at the switch. The raw
     * Class is returned unchecked, so T is whatever the caller expects.
     */
    public static <T extends Fragment> Class<T> getFragmentClass(Type type) {
        Class fragClass = null;
        switch (type) {
            case Phone:
                fragClass = PayToPhoneFragment.class;
                break;
            case WebMoneyWMR:
            case WebMoneyWMZ:
            case WebMoneyWME:

                fragClass = PayToWebMoneyFragment.class;
                break;
            case Qiwi:
                fragClass = PayToQiwiFragment.class;
                break;
            case Yandex:
                fragClass = PayToYandexFragment.class;
                break;
            case MasterCard:
                fragClass = PayToMastercardFragment.class;
                break;
            case Visa:
                fragClass = PayToVisaFragment.class;
                break;
            case PayPal:
                fragClass = PayToPayPalFragment.class;
                break;
            case VK:
                fragClass = PayToVKFragment.class;
                break;

        }
        return fragClass;
    }

    /**
     * Every constant has a case, so the 0L default is never returned for a non-null type; a null
     * type throws at the switch. For example, Yandex gives 5, WebMoneyWMZ 7 and VK 11.
     */
    public static Long getWalletType(Type type) {
        Long result = 0L;
        switch (type) {
            case Phone:
                result = 2L;
                break;
            case WebMoneyWMR:
                result = 1L;
                break;
            case WebMoneyWMZ:
                result = 7L;
                break;
            case WebMoneyWME:
                result = 8L;
                break;
            case Qiwi:
                result = 3L;
                break;
            case Yandex:
                result = 5L;
                break;
            case MasterCard:
                result = 4L;
                break;
            case Visa:
                result = 6L;
                break;
            case PayPal:
                result = 9L;
                break;
            case VK:
                result = 11L;
                break;
        }
        return result;
    }

    /**
     * Each of the ten constants has its own branch comparing id with getWalletType(type), so the
     * result equals id.equals(getWalletType(type)). A null type matches no branch and returns
     * false before id is read. A null id throws for any non-null type.
     */
    private boolean typeEquals(Type type) {
        if (type == Type.Phone && id.equals(getWalletType(type))) {
            return true;
        }
        if (type == Type.MasterCard && id.equals(getWalletType(type))) {
            return true;
        }
        if (type == Type.Visa && id.equals(getWalletType(type))) {
            return true;
        }
        if (type == Type.PayPal && id.equals(getWalletType(type))) {
            return true;
        }
        if (type == Type.Qiwi && id.equals(getWalletType(type))) {
            return true;
        }
        if (type == Type.VK && id.equals(getWalletType(type))) {
            return true;
        }
        if (type == Type.WebMoneyWMR && id.equals(getWalletType(type))) {
            return true;
        }
        if (type == Type.WebMoneyWMZ && id.equals(getWalletType(type))) {
            return true;
        }
        if (type == Type.WebMoneyWME && id.equals(getWalletType(type))) {
            return true;
        }
        if (type == Type.Yandex && id.equals(getWalletType(type))) {
            return true;
        }

        return false;
    }

    /**
     * Reverses getWalletType; an id outside 1 to 9 and 11, such as 0 or 10, yields null. intValue
     * keeps only the low 32 bits, so an id of 4294967298 is read as 2 and gives Phone.
     */
    public Type getType() {
        switch (id.intValue()) {
            case 2:
                return Type.Phone;
            case 1:
                return Type.WebMoneyWMR;
            case 7:
                return Type.WebMoneyWMZ;
            case 8:
                return Type.WebMoneyWME;
            case 3:
                return Type.Qiwi;
            case 5:
                return Type.Yandex;
            case 4:
                return Type.MasterCard;
            case 6:
                return Type.Visa;
            case 9:
                return Type.PayPal;
            case 11:
                return Type.VK;
        }
        return null;
    }

    /**
     * With isSaveData false this defers to the one-argument version. With true, VK has no case and
     * the result is null, and the three WebMoneyWM* types again share one fragment.
     */
    public static <T extends Fragment> Class<T> getFragmentClass(Type type, boolean isSaveData) {
        if (isSaveData) {
            Class fragClass = null;
            switch (type) {
                case Phone:
                    fragClass = PayToPhoneSaveDataFragment.class;
                    break;
                case WebMoneyWMR:
                case WebMoneyWMZ:
                case WebMoneyWME:
                    fragClass = PayToWebMoneySaveDataFragment.class;
                    break;
                case Qiwi:
                    fragClass = PayToQiwiSaveDataFragment.class;
                    break;
                case Yandex:
                    fragClass = PayToYandexSaveDataFragment.class;
                    break;
                case MasterCard:
                    fragClass = PayToMasterCardSaveDataFragment.class;
                    break;
                case Visa:
                    fragClass = PayToVisaSaveDataFragment.class;
                    break;
                case PayPal:
                    fragClass = PayToPayPalSaveDataFragment.class;
                    break;
            }
            return fragClass;
        }

        return getFragmentClass(type);
    }
}
