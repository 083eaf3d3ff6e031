/*
 * Wraps the timeout task's tracker's sendLocationIfReady call in a Runnable.
 */
package com.infosys.uicomponents;

class RefreshRunnable implements Runnable {
    final LocationTimeoutTask owner;

    RefreshRunnable(LocationTimeoutTask task) {
        this.owner = task;
    }

    @Override
    public void run() {
        this.owner.tracker.sendLocationIfReady();
    }
}
