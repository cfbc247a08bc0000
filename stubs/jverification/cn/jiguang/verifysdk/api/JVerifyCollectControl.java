// Stand-in for the JVerification one-tap login SDK (not rebuilt): which device data the SDK may collect.
package cn.jiguang.verifysdk.api;

public class JVerifyCollectControl {
    public static class Builder {
        public Builder imei(boolean enable) {
            return this;
        }

        public Builder mac(boolean enable) {
            return this;
        }

        public Builder imsi(boolean enable) {
            return this;
        }

        public Builder cell(boolean enable) {
            return this;
        }

        public JVerifyCollectControl build() {
            return new JVerifyCollectControl();
        }
    }
}
