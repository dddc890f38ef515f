/* ModeTask under the name SpeechListener posts a retry by: EngineTask(engine, generation, 1). */
package app.voice

typealias EngineTask = ModeTask
