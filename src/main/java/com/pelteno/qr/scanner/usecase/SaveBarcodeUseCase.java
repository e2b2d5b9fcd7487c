package com.pelteno.qr.scanner.usecase;

/**
 * Saves one code as a CSV or JSON file (barcode.action.SaveCsvAction, SaveJsonAction).
 */
public final class SaveBarcodeUseCase {
    public static final SaveBarcodeUseCase INSTANCE = new SaveBarcodeUseCase();
}
