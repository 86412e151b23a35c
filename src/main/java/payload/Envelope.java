/*
 * Immutable holder for one MessagingClientEvent, built only through Builder, whose config starts
 * null, and serialized by toBytes, which passes the whole envelope to ProtoEncoderDoNotUse.encode.
 */
package payload;

import com.google.firebase.messaging.ProtoEncoderDoNotUse;
import com.google.firebase.messaging.reporting.MessagingClientEvent;

public final class Envelope {
    /**
     * Built without calling setConfig, so its config is null.
     */
    private static final Envelope DEFAULT = new Builder().build();

    private final MessagingClientEvent config;

    Envelope(MessagingClientEvent config) {
        this.config = config;
    }

    public static Builder builder() {
        return new Builder();
    }

    public MessagingClientEvent getConfig() {
        return config;
    }

    public byte[] toBytes() {
        return ProtoEncoderDoNotUse.encode(this);
    }

    public static final class Builder {
        private MessagingClientEvent config = null;

        Builder() {
        }

        /**
         * build() does not require setConfig and does not reset the builder, so a reused builder's
         * later builds see its current config.
         */
        public Envelope build() {
            return new Envelope(this.config);
        }

        public Builder setConfig(MessagingClientEvent value) {
            this.config = value;
            return this;
        }
    }
}
