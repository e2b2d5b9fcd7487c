package com.zoho.commons;

/**
 * The parts of the live chat that the app may turn on or off.
 */
public enum ChatComponent {
    operatorImage,
    rating,
    feedback,
    screenshot,
    prechatForm,
    visitorName,
    emailTranscript,
    fileShare
}
