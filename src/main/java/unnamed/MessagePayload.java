package unnamed;

/**
 * A "message-nouveau" push: its deadline in epoch seconds, the message token, and the author
 * encrypted for this poste when the sender joined one (null otherwise).
 */
public final class MessagePayload {
    public final long expiresAt;
    public final String token;
    public final String encryptedAuthor;

    public MessagePayload(long expiresAt, String token, String encryptedAuthor) {
        this.expiresAt = expiresAt;
        this.token = token;
        this.encryptedAuthor = encryptedAuthor;
    }
}
