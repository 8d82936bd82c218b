/*
 * Lets code in this package name model.ItemModel without an import.
 */
package app.widgets2

typealias ItemModel = model.ItemModel
