package model;

/** One way the verification code can be sent (OTPChoiceActivity's options): "email" or "mobile", with its address. */
public class OtpChoice {
    public final String channel;
    public final String address;

    public OtpChoice(String channel, String address) {
        this.channel = channel;
        this.address = address;
    }
}
