/* The mode chips' clicks (ModeSelectorContent): ActionRunner kinds 2 and 3 set the voice writing mode. */
package app.ui

typealias SelectAction = ActionRunner
