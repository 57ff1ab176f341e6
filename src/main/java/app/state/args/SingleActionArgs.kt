/*
 * Wraps one required click callback so it can be passed around as a single argument object.
 */
package app.state.args

class SingleActionArgs (
    @JvmField val onClick: () -> Unit
)
