/* The speech language under the package name the keyboard and the test field use. */
package app.bengali

typealias Language = app.voice.Language
