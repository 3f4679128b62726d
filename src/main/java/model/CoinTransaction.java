package model;

/**
 * One line of the FanCoin history: what earned or spent the coins (type: signup, banterjoin,
 * activities, bonus, redeem, referral, fanstory...), credit or debit, the amount, when (epoch
 * millis) and, for a referral, whether it came from a named referrer.
 */
public class CoinTransaction {
    public String type;
    public String direction;
    public long amount;
    public long date;
    public String referralFlag;
    public String referrerName;
}
