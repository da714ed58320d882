/*
 * Keeps a process-wide command line in Java lists until native code takes it over. init parses
 * arguments into a switch map and an ordered list, appendSwitch adds switches, and
 * switchToNativeCommandLine hands the list over and drops both copies, after which appendSwitch
 * forwards straight to native code.
 */
package unnamed;

import internal.J.N;

import java.util.ArrayList;
import java.util.HashMap;

public final class CommandLine {
    public static final CommandLine INSTANCE = new CommandLine();

    public HashMap<String, String> argMap;
    public ArrayList<String> argList;
    /**
     * Index where the next switch is inserted; starts at 1, just after the program entry.
     */
    public volatile int switchToNative;

    public static void init(String[] args) {

        synchronized (INSTANCE) {

            INSTANCE.argList = new ArrayList<>();
            INSTANCE.argMap = new HashMap<>();
            INSTANCE.switchToNative = 1;

            // A null program entry leaves the list as a single empty string, and none of the
            // remaining arguments are parsed.
            String path = args[0];
            if (path == null) {
                INSTANCE.argList.add("");
            } else {
                INSTANCE.argList.add(path);

                boolean firstArg = true;
                boolean acceptSwitches = true;

                // The first argument is the program itself and is never parsed as a switch.
                for (int i = 0; i < args.length; ++i) {
                    String nextArg = args[i];
                    if (!firstArg) {
                        // Once a bare -- is seen, switch parsing stops for good; the -- itself and
                        // everything after it are kept as plain arguments.
                        acceptSwitches &= !nextArg.equals("--");
                        if (acceptSwitches && nextArg.startsWith("--")) {
                            String key;
                            String value;
                            // Splits at the first = only: --k=v=w gives key k and value v=w, and
                            // --k gives a null value.
                            String[] split = nextArg.split("=", 2);
                            if (split.length > 1) {
                                value = split[1];
                            } else {
                                value = null;
                            }

                            key = split[0].substring(2);
                            INSTANCE.appendSwitch(key, value);
                        } else {
                            INSTANCE.argList.add(nextArg);
                        }
                    }

                    firstArg = false;
                }

            }
        }
    }

    public final synchronized void appendSwitch(String key, String value) {

        if (argMap == null) {
            String temp = value != null ? value : "";
            N.MUoYiNbY(key, temp);
            return;
        }

        if (value == null) {
            value = "";
        }

        argMap.put(key, value);

        String argument = "--" + key;

        // A null or empty value is stored as empty and written as a bare --key.
        if (!value.isEmpty()) {
            argument += "=" + value;
        }

        // Switches go after the program and earlier switches, ahead of plain arguments: prog --a=1
        // x --b yields prog, --a=1, --b, x.
        argList.add(switchToNative++, argument);
    }

    public final synchronized void switchToNativeCommandLine() {

        // Returns quietly when init never ran or the handover already happened.
        if (INSTANCE.argList == null) {
            return;
        }

        N.MDkrKi31(argList);

        argList = null;
        argMap = null;


        ChromiumLog.log("CommandLine", "Switched to native command-line");
    }
}
