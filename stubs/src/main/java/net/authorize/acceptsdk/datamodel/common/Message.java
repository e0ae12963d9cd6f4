// Stand-in for an Authorize.Net Accept SDK response message (the SDK is not served here).
package net.authorize.acceptsdk.datamodel.common;

public class Message {
    private final String messageCode;
    private final String messageText;

    public Message(String messageCode, String messageText) {
        this.messageCode = messageCode;
        this.messageText = messageText;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public String getMessageText() {
        return messageText;
    }
}
