/* Stand-in for the 2D engine's API (see README): it draws nothing. */
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.IEntity;

public interface IMenuItem extends IEntity {
	int getID();
}
