package com.briviza.fodm.epic.commons;

/**
 * Event raised by ProductExplorerModel; the model passes FOLDER_TYPE for every change it fires.
 */
public class ProductModelEvent extends ExplorerModelEvent {
	public static final int MANUAL = 2;

	public ProductModelEvent(final ProductExplorerModel source, final int type,
			final IBeanUI beanUI, final Object oldValue, final Object newValue) {
		super(source, type, beanUI, oldValue, newValue);
	}

	/** Serial ID. */
	private static final long serialVersionUID = -5852774278243633632L;
}
