/* connection.ConnectionTestState is the API-key test state, app.model.KeyTestState. */
package connection

typealias ConnectionTestState = app.model.KeyTestState
