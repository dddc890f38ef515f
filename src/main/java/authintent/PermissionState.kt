/* authintent.PermissionState is the setup screen's permission reading (app.setup.OverlayState) under the name the checklist imports. */
package authintent

typealias PermissionState = app.setup.OverlayState
