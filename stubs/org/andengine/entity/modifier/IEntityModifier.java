// Stand-in for the AndEngine engine (no registry serves it): a change over time to an entity.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

public interface IEntityModifier extends IModifier<IEntity> {
	interface IEntityModifierListener {
		void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem);

		void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem);
	}
}
