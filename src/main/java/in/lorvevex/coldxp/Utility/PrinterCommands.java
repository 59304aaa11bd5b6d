package in.lorvevex.coldxp.Utility;

/**
 * ESC/POS byte sequences for the Bluetooth slip printer.
 */
public class PrinterCommands {
    // LF: print the buffer and feed one line
    public static final byte[] FEED_LINE = {0x0A};

    // ESC a n: justification, 0 left, 1 centre, 2 right
    public static final byte[] ESC_ALIGN_LEFT = {0x1B, 0x61, 0x00};
    public static final byte[] ESC_ALIGN_CENTER = {0x1B, 0x61, 0x01};
    public static final byte[] ESC_ALIGN_RIGHT = {0x1B, 0x61, 0x02};
}
