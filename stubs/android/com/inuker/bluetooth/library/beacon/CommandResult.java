// Stand-in for a BluetoothKit fork's com.inuker.bluetooth.library.beacon.CommandResult: a charge box's answer
// to one command.
package com.inuker.bluetooth.library.beacon;

public class CommandResult {

    /** The command answered: the first byte of what was written. */
    public final byte command;
    /** 0: the box carried the command out. */
    public final int result;

    public CommandResult(byte command, int result) {
        this.command = command;
        this.result = result;
    }
}
