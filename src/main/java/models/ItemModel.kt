/*
 * Alias that exposes model.ItemModel in this package under the same simple name.
 */
package models

typealias ItemModel = model.ItemModel
