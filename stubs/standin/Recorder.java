/*
 * Lines keep call order, and all and drain return copies that later records never change.
 */
package standin;

import java.util.ArrayList;
import java.util.List;

/**
 * Not a vendor class: the log that the stand-ins in stubs/ write, one line for each thing they
 * were asked to do or send, e.g. "Adjust.trackEvent(token)".
 */
public final class Recorder {
    private static final List<String> records = new ArrayList<String>();

    private Recorder() {
    }

    public static synchronized void record(String call, Object... args) {
        StringBuilder sb = new StringBuilder(call).append('(');
        for (int i = 0; i < args.length; i++) {
            sb.append(i > 0 ? ", " : "").append(args[i]);
        }
        records.add(sb.append(')').toString());
    }

    public static synchronized List<String> all() {
        return new ArrayList<String>(records);
    }

    /**
     * Returns the records so far and forgets them.
     */
    public static synchronized List<String> drain() {
        List<String> copy = all();
        records.clear();
        return copy;
    }
}
