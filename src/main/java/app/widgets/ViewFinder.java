/*
 * Lazy initializer that finds one child of the root view by id: index 0 looks up one id and every
 * other index looks up a second. Any exception from findViewById is swallowed and null is
 * returned, just as for a missing view, which is why CardItemHolder null-checks every result.
 */
package app.widgets;

import android.view.View;

import callback.LazyInitializer;

public final class ViewFinder implements LazyInitializer {

	public final int index;
	public final View root;

	public ViewFinder(View root, int i) {
	index = i;
	this.root = root;
}

	@Override
	public final Object invoke() {
		switch(index) {
		case 0:{ View view = null;
		try {
            view = this.root.findViewById(2131361939);
		}
		catch (Exception ex) {
			
			}
			return view;
		}

		default :{  View view = null;
		try {
            view = this.root.findViewById(2131362209);
		}
		catch (Exception ex) {
			
			}
			return view;
		}
		
		}
	}
}
