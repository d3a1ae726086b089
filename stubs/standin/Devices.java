package standin;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the POS hardware shared by the device SDK stand-ins in stubs/: which devices are
 * there, the card a person holds to the reader, and a record of everything the devices were asked
 * to do (files under the app's files dir, devices/&lt;device&gt;.txt).
 */
public class Devices {
    private static final Set<String> absent = new HashSet<>();
    private static String card;

    /** A device is there unless a run or test takes it away. */
    public static synchronized void setPresent(String device, boolean present) {
        if (present) {
            absent.remove(device);
        } else {
            absent.add(device);
        }
    }

    public static synchronized boolean isPresent(String device) {
        return !absent.contains(device);
    }

    /** Holds a card to the reader; the next read takes it. */
    public static synchronized void presentCard(String cardNo) {
        card = cardNo;
    }

    /** The presented card, or null; a read takes the card away. */
    public static synchronized String takeCard() {
        String taken = card;
        card = null;
        return taken;
    }

    public static synchronized void record(String device, String text) {
        try (FileOutputStream out = new FileOutputStream(file(device, ".txt"), true)) {
            out.write((text + "\n").getBytes(Charset.forName("UTF-8")));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Everything recorded for the device so far. */
    public static synchronized String recorded(String device) {
        try {
            File file = file(device, ".txt");
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), Charset.forName("UTF-8")) : "";
        } catch (IOException e) {
            return "";
        }
    }

    public static synchronized void reset() {
        absent.clear();
        card = null;
        File dir = dir();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    /** A new file for the device, such as an image it printed. */
    public static File file(String device, String suffix) {
        return new File(dir(), device + suffix);
    }

    private static File dir() {
        File dir = new File(application().getFilesDir(), "devices");
        dir.mkdirs();
        return dir;
    }

    static Context application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
