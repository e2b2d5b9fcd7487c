/*
 * Lets code in package ui name ads.UiComponents simply as UiComponents.
 */
package ui

typealias UiComponents = ads.UiComponents
