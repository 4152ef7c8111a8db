// Stand-in for Google Mobile Ads' flag configuration: flagReader.read(flag) gives the flag's value
// (its default; nothing is fetched).
package config;

import com.google.android.gms.internal.ads.re;

public final class AdsConfig {
    public static final AdsConfig instance = new AdsConfig();

    public final FlagReader flagReader = new FlagReader();

    public static final class FlagReader {
        public Object read(re flag) {
            return flag.value;
        }
    }
}
