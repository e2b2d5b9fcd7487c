/*
 * Names ads.UiComponents within the offer package.
 */
package offer

typealias UiComponents = ads.UiComponents
