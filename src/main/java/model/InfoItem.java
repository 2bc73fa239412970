package model;

public final class InfoItem {
    public final String value;
    public final String title;
    /**
     * Boxed: null is allowed, and the adapter treats it like false.
     */
    public final Boolean showButton;
    public final String buttonLabel;

    /**
     * One row of the SIM details. Only the value, the title, whether the row shows its button
     * and that button's label carry something; the last int is the mask of the arguments left at their defaults.
     */
    public InfoItem(Object arg0, int arg1, int arg2, Object arg3, String value, String title,
                    Object arg6, Object arg7, Boolean showButton, String buttonLabel, Object arg10, int defaults) {
        // Only these four arguments are stored. Every other argument is accepted and dropped.
        this.value = value;
        this.title = title;
        this.showButton = showButton;
        this.buttonLabel = buttonLabel;
    }
}
