package in.lorvevex.coldxp.Utility;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes ESC/POS text to the stream it is given; AmadIndentActivity's printCustom and printNewLine
 * write through it too. Write errors are printed and not thrown.
 */
public class printerUtility {

    private final OutputStream outputStream;

    public printerUtility(OutputStream outputStream) {
        this.outputStream = outputStream;
    }

    /**
     * size picks one of modes 0-3 and align one of 0-2; any other value writes no command, so the
     * previous mode or alignment stays in effect. newLine adds a line feed after msg, for text that
     * has none of its own.
     */
    public void printCustom(String msg, int size, int align, boolean newLine) {
        //Print config "mode"
        byte[] cc = new byte[]{0x1B, 0x21, 0x03};  // 0- normal size text
        byte[] bb = new byte[]{0x1B, 0x21, 0x08};  // 1- only bold text
        byte[] bb2 = new byte[]{0x1B, 0x21, 0x20}; // 2- bold with medium text
        byte[] bb3 = new byte[]{0x1B, 0x21, 0x10}; // 3- bold with large text
        try {
            switch (size) {
                case 0:
                    outputStream.write(cc);
                    break;
                case 1:
                    outputStream.write(bb);
                    break;
                case 2:
                    outputStream.write(bb2);
                    break;
                case 3:
                    outputStream.write(bb3);
                    break;
            }

            switch (align) {
                case 0:
                    //left align
                    outputStream.write(PrinterCommands.ESC_ALIGN_LEFT);
                    break;
                case 1:
                    //center align
                    outputStream.write(PrinterCommands.ESC_ALIGN_CENTER);
                    break;
                case 2:
                    //right align
                    outputStream.write(PrinterCommands.ESC_ALIGN_RIGHT);
                    break;
            }
            // Encoded with the platform default charset.
            outputStream.write(msg.getBytes());
            if (newLine) {
                outputStream.write(PrinterCommands.FEED_LINE);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes msg as it is, in the mode and alignment last set.
     */
    public void printText(String msg) {
        try {
            outputStream.write(msg.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void printNewLine() {
        try {
            outputStream.write(PrinterCommands.FEED_LINE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
