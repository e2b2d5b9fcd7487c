// Stand-in for the PDF view library's page fit policy (the library is not served).
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    WIDTH
}
