/*
 * Pairs a SuperAlertContent with the callback to run when that alert is dismissed.
 */
package app.state.args

import com.lanrilor.data.model.alert.SuperAlertContent

class SuperAlertArgs(
    @JvmField val content: SuperAlertContent,
    @JvmField val onDismiss: () -> Unit
)
