package app.planting.support.event;

/**
 * An app-wide event: 2 to the foreground, 3 to the background, 4 closes the focus main screen.
 */
public class FinishEvent {
    public final int code;
    public final Object data;

    public FinishEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }
}
