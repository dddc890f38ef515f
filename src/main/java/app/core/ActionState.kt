/* app.core.ActionState: whether an action is idle or running (the preset chips take clicks only while idle). */
package app.core

enum class ActionState { IDLE, RUNNING }
