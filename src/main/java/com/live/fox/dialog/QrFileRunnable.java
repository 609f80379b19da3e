package com.live.fox.dialog;

/**
 * Writes the QR code of an address to a file off the main thread, through generateQrFile.
 */
public final class QrFileRunnable implements Runnable {
    private final RechargeUsdtDialog owner;
    private final String address;
    private final int size;
    private final String path;

    public QrFileRunnable(RechargeUsdtDialog owner, String address, int size, String path) {
        this.owner = owner;
        this.address = address;
        this.size = size;
        this.path = path;
    }

    @Override
    public void run() {
        owner.generateQrFile(address, size, path);
    }
}
