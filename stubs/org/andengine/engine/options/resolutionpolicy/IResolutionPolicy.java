/* Stand-in for the 2D engine's API (see README): it draws nothing. */
package org.andengine.engine.options.resolutionpolicy;

/** How the render view fills the screen: drawing only. */
public interface IResolutionPolicy {
}
