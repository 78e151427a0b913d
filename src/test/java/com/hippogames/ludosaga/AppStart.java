/*
 * Reads the calls file line by line and sends each line to a property, a launch or a reflective
 * JniService call. After each line it idles the main looper for a second and prints everything
 * recorded since the previous line. The activity is launched lazily by the first line that needs
 * it, so property lines placed first reach the native game before startup.
 */
package com.hippogames.ludosaga;

import android.content.Intent;
import android.net.Uri;

import com.alranix.service.JniService;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import standin.NativeGame;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start, not a test: starts AppActivity under Robolectric and makes the JniService
 * calls listed in the file that -Dcalls names, one a line, e.g. "showAD 4 shop". It prints what
 * each call returned, then each native callback, toast, started activity and stand-in record.
 * "launch URI" starts the app with that link (or hands it to the running app), "property KEY
 * VALUE" gives the native game a property, and lines starting with # are skipped.
 */
public class AppStart extends AppTest {
    /**
     * ShadowToast's count only grows, so a count above this one means a toast has not been printed
     * yet.
     */
    private int toasts;

    @Test
    public void run() throws Exception {
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // Splitting a blank line gives [""], which the next check skips.
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty() || words[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            if (words[0].equals("property")) {
                // For example, "property region" with no value stores region as "".
                NativeGame.properties.put(words[1], words.length > 2 ? words[2] : "");
                continue;
            }
            if (words[0].equals("launch")) {
                Intent intent = words.length > 1 ? new Intent(Intent.ACTION_VIEW, Uri.parse(words[1]))
                        : new Intent(Intent.ACTION_MAIN);
                // The first launch line starts the activity with its intent. Later ones deliver
                // the intent to the running activity as a new intent.
                if (activity == null) {
                    launch(intent);
                } else {
                    controller.newIntent(intent);
                }
            } else {
                if (activity == null) {
                    // A call before any launch line starts the app with a plain main intent.
                    launch();
                }
                call(words[0], Arrays.copyOfRange(words, 1, words.length));
            }
            printWhatHappened();
        }
    }

    private void call(String name, String[] args) throws Exception {
        for (Method method : JniService.class.getMethods()) {
            // Same-named methods are tried in getMethods order, and the first whose parameter
            // count and types fit the words is used. For example, "showAD 4 shop" matches
            // showAD(int, String).
            Object[] values = method.getName().equals(name) ? convert(method.getParameterTypes(), args) : null;
            if (values != null) {
                // Instance methods are called on JniService.getInstance(); static ones need no
                // target.
                Object target = Modifier.isStatic(method.getModifiers()) ? null : JniService.getInstance();
                Object result = method.invoke(target, values);
                if (method.getReturnType() != void.class) {
                    System.out.println("  returned: " + result);
                }
                return;
            }
        }
        // Reached when no method of this name accepts the words, including when the name does not
        // exist.
        System.out.println("  no JniService method " + name + " takes " + args.length + " argument(s)");
    }

    /**
     * null when the words do not fit the parameters.
     */
    private static Object[] convert(Class<?>[] types, String[] args) {
        if (types.length != args.length) {
            return null;
        }
        Object[] values = new Object[args.length];
        try {
            for (int i = 0; i < args.length; i++) {
                if (types[i] == int.class) {
                    values[i] = Integer.parseInt(args[i]);
                } else if (types[i] == float.class) {
                    values[i] = Float.parseFloat(args[i]);
                } else if (types[i] == boolean.class) {
                    // Any word other than "true", ignoring case, becomes false, so this branch
                    // never fails.
                    values[i] = Boolean.parseBoolean(args[i]);
                } else {
                    values[i] = args[i];
                }
            }
        } catch (NumberFormatException e) {
            // A word that is not a number makes this method unfit, so the caller moves on to the
            // next method with the same name.
            return null;
        }
        return values;
    }

    private void printWhatHappened() {
        // One second of looper time lets delayed work, such as the ad replay, run before the
        // records are read.
        idleFor(1000);
        for (String record : records()) {
            // Records from PushJniService are callbacks into the native game; every other record
            // gets the second label.
            System.out.println((record.startsWith("PushJniService.") ? "  native game: " : "  stand-in: ") + record);
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Drains every activity started since the last line and prints each intent.
        for (Intent intent; (intent = shadowOf(activity.getApplication()).getNextStartedActivity()) != null; ) {
            System.out.println("  started: " + intent);
        }
    }
}
