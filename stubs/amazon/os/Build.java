/* Stand-in for the device's build information (amazon.os.Build), which can't be had off the device. */
package amazon.os;

/** The device's own build values. */
public final class Build {
    private Build() {
    }

    public static final class VERSION {
        /** The device's marketing version: the system property amazon.os.marketing, else 5.0. */
        public static final String MARKETING = System.getProperty("amazon.os.marketing", "5.0");

        private VERSION() {
        }
    }
}
