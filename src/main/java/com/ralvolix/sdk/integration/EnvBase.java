package com.ralvolix.sdk.integration;

/**
 * The SDK's enumerations. Values travel by name (toString), so the names are what the gateway and
 * the JS side send.
 */
public class EnvBase {

    public enum PayChannel { DIRECT, WEBVIEW, EASYPAYMENTFORM, ALL }

    public enum Currency {
        HKD, USD, SGD, CNY, JPY, TWD, AUD, EUR, GBP, CAD, MOP, PHP, THB, MYR, IDR, KRW, SAR, NZD, AED,
        BND, VND, INR
    }

    public enum Language {
        ENGLISH, CHINESE_TRADITIONAL, CHINESE_SIMPLIFIED, JAPANESE, THAI, FRENCH, GERMAN, RUSSIAN,
        SPANISH, KOREAN, INDONESIAN, VIETNAMESE, PORTUGUESE
    }

    public enum EnvType { SANDBOX, PRODUCTION }

    public enum PayType { NORMAL_PAYMENT, HOLD_PAYMENT }

    public enum PayGate { PAYDOLLAR, SIAMPAY, PESOPAY }

    public enum SecureMethod { SHA1, SHA256 }

    public enum EWallet { SAMSUNGPAY, GOOGLEPAY, ALIPAY }

    public enum Brand { VISA, MASTERCARD, AMERICANEXPRESS, DISCOVER, UNKNOWN_CARD, CHINAUNIONPAY, OCTOPUS, JCB }

    public enum GooglePayAuth { PAN_ONLY, CRYPTOGRAM_3DS }

    /** What PaySDK.query asks the gateway for. */
    public enum Action { TX_QUERY, PAYMETHOD_QUERY, MEMBER_PAY_TOKEN }

    public enum ServiceType { INAPP, WEB }

    public enum Cryptogram { NONE, UCAF, ICC }
}
