package payload;

import com.google.firebase.messaging.f0_2;

public final class Envelope {
    /**
     * Built from an empty builder, so its config is null.
     */
    private static final Envelope DEFAULT = new Builder().build();

    private final Config config;

    Envelope(Config config) {
        this.config = config;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Config getConfig() {
        return config;
    }

    public byte[] toBytes() {
        return f0_2.a(this);
    }

    public static final class Builder {
        private Config config = null;

        Builder() {
        }

        public Envelope build() {
            return new Envelope(this.config);
        }

        /**
         * Returns this builder so calls can be chained. A later call replaces the earlier value,
         * and null is stored as given.
         */
        public Builder setConfig(Config value) {
            this.config = value;
            return this;
        }
    }
}
