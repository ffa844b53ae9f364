/*
 * Builds and refreshes the explorer tree for one product: a root node for the product with PSL
 * nodes under it, PSL, GDU or invariant nodes under each PSL, and invariants under a GDU. Children
 * are fetched remotely through EpicPlugIn by the parent's uid. They are cached per parent node in
 * a weak map from the parent bean UI to an ordered map of remote object to child bean UI.
 * refreshData reads the cached old children and rebuilds the map, reusing bean UIs whose remote
 * object is already present. It then stores the map and fires a ProductModelEvent carrying the old
 * and new child collections.
 */
package com.briviza.fodm.epic.commons;

import com.briviza.fodm.application.rmi.domain.GDURemoteObject;
import com.briviza.fodm.application.rmi.domain.InvariantRemoteObject;
import com.briviza.fodm.application.rmi.domain.PSLRemoteObject;
import com.briviza.fodm.application.rmi.domain.ProductRemoteObject;
import com.briviza.fodm.application.rmi.domain.StructuralElementRemoteObject;
import com.briviza.fodm.epic.EpicPlugIn;

import java.awt.Component;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.tree.TreePath;

public class ProductExplorerModel extends AbstractExplorerModel {

	/**
	 * Created lazily by getRoot and then reused, so every refresh of the root works on one
	 * instance.
	 */
	private ProductRootBeanUI root = null;
	/**
	 * Cache from a parent bean UI to its child map, created on first use as a WeakHashMap, so an
	 * entry can vanish once its parent bean UI is no longer strongly referenced elsewhere.
	 */
	private Map mapChildren; // TODO generification
	private ProductRemoteObject product;

	/**
	 * Only stores the product; the root node is built on the first getRoot call.
	 */
	public ProductExplorerModel(final Component parent,final ProductRemoteObject product) {
		super();
		this.product = product;
	}

	public Object getRoot() {
		if (root == null)
			root = new ProductRootBeanUI(product);
		return root;
	}

	/**
	 * Scans the cache keys for the very instance passed in, comparing by reference rather than
	 * equals, and otherwise returns id unchanged.
	 */
	private Object getMapChildrenKey(final Object id) {
		final Iterator iter = getMapChildren().keySet().iterator();
		Object key;
		while (iter.hasNext()) {
			key = iter.next();
			if (key == id)
				return key;
		}
		return id;
	}

	private Map<IBeanUI, Map<?, ?>> getMapChildren() {
		if (mapChildren == null)
			mapChildren = new WeakHashMap();
		return mapChildren;
	}

	/**
	 * Refreshes without a tree path.
	 */
	public void refreshData(final Object id) {
		refreshData(id, null);
	}

	/**
	 * Null maps become null collections in the event; otherwise the values come in the map's
	 * insertion order.
	 */
	private void fireRootChanged(final ProductRootBeanUI productRoot,
			final Map<PSLRemoteObject, IBeanUI> oldChildren,
			final Map<PSLRemoteObject, IBeanUI> newChildren) {
		Collection<IBeanUI> theOldChildren = null;
		Collection<IBeanUI> theNewChildren = null;
		if (oldChildren != null)
			theOldChildren = oldChildren.values();
		if (newChildren != null)
			theNewChildren = newChildren.values();
		fireExplorerModelChanged(new ProductModelEvent(this,
				ExplorerModelEvent.FOLDER_TYPE, productRoot, theOldChildren,
				theNewChildren));
	}

	/**
	 * Same as fireRootChanged, but with a PSL node as the changed folder.
	 */
	private void firePSLChanged(final PSLBeanUI pSL,
			final Map<StructuralElementRemoteObject, IBeanUI> oldChildren,
			final Map<StructuralElementRemoteObject, IBeanUI> newChildren) {
		Collection<IBeanUI> theOldChildren = null;
		Collection<IBeanUI> theNewChildren = null;
		if (oldChildren != null)
			theOldChildren = oldChildren.values();
		if (newChildren != null)
			theNewChildren = newChildren.values();
		fireExplorerModelChanged(new ProductModelEvent(this,
				ExplorerModelEvent.FOLDER_TYPE, pSL, theOldChildren,
				theNewChildren));
	}

	/**
	 * Same as fireRootChanged, but with a GDU node as the changed folder.
	 */
	private void fireGDUChanged(
			final GDUBeanUI gDU,
			final Map<StructuralElementRemoteObject, IBeanUI> oldChildren,
			final Map<StructuralElementRemoteObject, IBeanUI> newChildren) {
		Collection<IBeanUI> theOldChildren = null;
		Collection<IBeanUI> theNewChildren = null;
		if (oldChildren != null)
			theOldChildren = oldChildren.values();
		if (newChildren != null)
			theNewChildren = newChildren.values();
		fireExplorerModelChanged(new ProductModelEvent(this,
				ExplorerModelEvent.FOLDER_TYPE, gDU, theOldChildren,
				theNewChildren));
	}

	/**
	 * Builds the map of PSL children of the product
	 * 
	 * @param productRoot
	 * @return the children map
	 * @throws RemoteException
	 */

	private Map<PSLRemoteObject, IBeanUI> getProductChildMap(
			final ProductRootBeanUI productRoot) throws RemoteException {
		// A null root returns null before any remote call and leaves the cache untouched.
		if (productRoot == null)
			return null;
		Collection<PSLRemoteObject> pSLColl = null; 

		// Fetches the product's PSLs by the product uid; a RemoteException propagates to
		// refreshData.
		pSLColl = EpicPlugIn.getInstance().getPSChildren(
				productRoot.getProduct().getUid());

		final Map<PSLRemoteObject, IBeanUI> oldPSLMap = (Map) getMapChildren()
				.get(productRoot);
		PSLBeanUI pSLBeanUI;
		PSLRemoteObject psl;
		Map<PSLRemoteObject, IBeanUI> newPSLMap = null;

		if (pSLColl != null) {
			newPSLMap = new LinkedHashMap<PSLRemoteObject, IBeanUI>(); // ordering by
																	// insertion
																	// order
			final Iterator<PSLRemoteObject> iter = pSLColl.iterator();
			while (iter.hasNext()) {
				psl = iter.next();
				if (psl != null) {
					pSLBeanUI = null;
					// An existing bean UI is kept when the old map has an equal PSL, and it is
					// given the freshly fetched object so the same tree node shows current data;
					// for example, old {A→a} and fetched [B, A] give {B→new bean, A→a}, in that
					// order.
					if (oldPSLMap != null && oldPSLMap.containsKey(psl)) {
						pSLBeanUI = (PSLBeanUI) oldPSLMap.get(psl);
						pSLBeanUI.setPSL(psl);
					} else {
						pSLBeanUI = new PSLBeanUI(psl);
					}
					newPSLMap.put(psl, pSLBeanUI);
				}
			}
		}
		// A null child collection stores null here, and the size log reports it as null.
		getMapChildren().put(productRoot, newPSLMap);
		EpicPlugIn.log("getProductChildMap "+(newPSLMap == null ? null : newPSLMap.size()));
		return newPSLMap;
	}
/**
 * Builds the map of children (PSL, GDU, invariant) of a PSL
 * @param currentPSLBeanUI
 * @return the children map
 * @throws RemoteException
 */
	private Map<StructuralElementRemoteObject, IBeanUI> getPSLChildMap(
			final PSLBeanUI currentPSLBeanUI) throws RemoteException {

		Collection<StructuralElementRemoteObject> pSLChildColl = null;

		// The node and its wrapped PSL must be non-null, since unlike getProductChildMap there is
		// no null guard here.
		pSLChildColl = EpicPlugIn.getInstance().getPSLChildren(
				currentPSLBeanUI.getPSL().getUid());
		// Logs the size before the null check below; a null collection is logged as null.
		EpicPlugIn.log("PSLChildCol "+(pSLChildColl == null ? null : pSLChildColl.size()));
		
		final Map<StructuralElementRemoteObject, IBeanUI> oldPSLChildMap = (Map) getMapChildren()
				.get(currentPSLBeanUI);

		StructuralElementRemoteObject pslChild;
		PSLBeanUI pSLBeanUI;
		
		GDUBeanUI gDUBeanUI;
		
		InvariantBeanUI invariantBeanUI;

		Map<StructuralElementRemoteObject, IBeanUI> newPSLChildMap = null;

		if (pSLChildColl != null) {
			newPSLChildMap = new LinkedHashMap<StructuralElementRemoteObject, IBeanUI>(); // ordering by insertion order
			final Iterator<StructuralElementRemoteObject> iter = pSLChildColl
					.iterator();
			while (iter.hasNext()) {
				pslChild = iter.next();

				if (pslChild != null) {
					pSLBeanUI = null;
					gDUBeanUI = null;
					invariantBeanUI = null;

					// When the child is already cached, the old bean UI is cast to the type
					// matching the new child's class, so the cached value must be of that same
					// kind.
					if (oldPSLChildMap != null
							&& oldPSLChildMap.containsKey(pslChild)) {
						
						if( pslChild instanceof PSLRemoteObject){
							EpicPlugIn.log("Child is PSL");
							pSLBeanUI = (PSLBeanUI) oldPSLChildMap.get(pslChild);
							pSLBeanUI.setPSL((PSLRemoteObject) pslChild);
							newPSLChildMap.put(pslChild, pSLBeanUI);						
						}
						else if( pslChild instanceof GDURemoteObject){
							EpicPlugIn.log("Child is GDU");
							gDUBeanUI = (GDUBeanUI) oldPSLChildMap.get(pslChild);
							gDUBeanUI.setGdu((GDURemoteObject) pslChild);
							newPSLChildMap.put(pslChild, gDUBeanUI);							
						}
						else if( pslChild instanceof InvariantRemoteObject){
							EpicPlugIn.log("Child is INV");
							invariantBeanUI = (InvariantBeanUI) oldPSLChildMap.get(pslChild);
							invariantBeanUI.setInvariant((InvariantRemoteObject) pslChild);
							newPSLChildMap.put(pslChild, invariantBeanUI);								
						}
						else{
							EpicPlugIn.log("pslChild instanceOf "+pslChild.getClass().getName());
						}

					} else {
						if( pslChild instanceof PSLRemoteObject){
							EpicPlugIn.log("Child is PSL 2");							
							newPSLChildMap.put(pslChild,new PSLBeanUI((PSLRemoteObject) pslChild));
						}
						else if( pslChild instanceof GDURemoteObject){
							EpicPlugIn.log("Child is GDU 2");							
							newPSLChildMap.put(pslChild,new GDUBeanUI((GDURemoteObject) pslChild));
						}
						else if( pslChild instanceof InvariantRemoteObject){
							EpicPlugIn.log("Child is INV 2");							
							newPSLChildMap.put(pslChild,new InvariantBeanUI((InvariantRemoteObject) pslChild));
						}
						else{
							EpicPlugIn.log("pslChild 2 instanceOf "+pslChild.getClass().getName());		
						}

					}
					
					
					
				}
			}

		}
		// Stored even when null, replacing the previous child map for this node.
		getMapChildren().put(currentPSLBeanUI, newPSLChildMap);
		EpicPlugIn.log("getPSLChildMap "+(newPSLChildMap == null ? null : newPSLChildMap.size()));

		return newPSLChildMap;
	}

	private Map<StructuralElementRemoteObject, IBeanUI> getGDUChildMap(
			final GDUBeanUI currentGDUBeanUI) throws RemoteException {
		Collection<StructuralElementRemoteObject> gDUChildColl = null;

		gDUChildColl = EpicPlugIn.getInstance().getGDUChildren(
				currentGDUBeanUI.getGdu().getUid());

		final Map<StructuralElementRemoteObject, IBeanUI> oldGDUChildMap = (Map) getMapChildren()
				.get(currentGDUBeanUI);

		StructuralElementRemoteObject invariantChild;

		InvariantBeanUI invariantBeanUI;

		Map<StructuralElementRemoteObject, IBeanUI> newGDUChildMap = null;

		if (gDUChildColl != null) {
			newGDUChildMap = new LinkedHashMap<StructuralElementRemoteObject, IBeanUI>(); // ordering
																	// by
																	// insertion
																	// order
			final Iterator<StructuralElementRemoteObject> iter = gDUChildColl
					.iterator();
			while (iter.hasNext()) {
				invariantChild = iter.next();
				// Every non-null child is cast to InvariantRemoteObject without a type check, so
				// GDU children are expected to be invariants only.
				if (invariantChild != null) {
					invariantBeanUI = null;
					// Reuse follows the same rule as for PSL children: an equal cached child keeps
					// its bean UI, which gets the fresh object.
					if (oldGDUChildMap != null
							&& oldGDUChildMap.containsKey(invariantChild)) {
						invariantBeanUI = (InvariantBeanUI) oldGDUChildMap
								.get(invariantChild);
						invariantBeanUI
								.setInvariant((InvariantRemoteObject) invariantChild);
						newGDUChildMap.put(invariantChild, invariantBeanUI);

					} else {
						newGDUChildMap.put(invariantChild,
								new InvariantBeanUI(
										(InvariantRemoteObject) invariantChild));
					}
				}
			}

		}
		// As with the other builders, the new map, null included, replaces the cached one.
		getMapChildren().put(currentGDUBeanUI, newGDUChildMap);
		EpicPlugIn.log("getGDUChildMap "+(newGDUChildMap == null ? null : newGDUChildMap.size()));
		return newGDUChildMap;
	}

	/**
	 * Dispatches on the node type, and ids of any other type do nothing. A RemoteException from
	 * the fetch is printed to standard error and no event is fired.
	 */
	public void refreshData(final Object id, final TreePath treePath) {
		try {
			if (id instanceof ProductRootBeanUI) {

				ProductRootBeanUI productRootBeanUI = (ProductRootBeanUI) getMapChildrenKey(id);
				
				// The old child map must be read before the builder runs, because the builder
				// overwrites this cache entry with the new map.
				Map<PSLRemoteObject, IBeanUI> oldProductChildMap = (Map) getMapChildren()
						.get(productRootBeanUI);

				Map<PSLRemoteObject, IBeanUI> newProductChildMap = getProductChildMap(productRootBeanUI);

				fireRootChanged(productRootBeanUI, oldProductChildMap,
						newProductChildMap);
			} else if (id instanceof PSLBeanUI) {	

				// Same order as for the root: read the old map, rebuild, then fire.
				PSLBeanUI pSLBeanUI = (PSLBeanUI) getMapChildrenKey(id);

				Map<StructuralElementRemoteObject, IBeanUI> oldPSLChildMap = (Map) getMapChildren()
						.get(pSLBeanUI);

				Map<StructuralElementRemoteObject, IBeanUI> newPSLChildMap = getPSLChildMap(pSLBeanUI);

				pSLBeanUI.setPSL(pSLBeanUI.getPSL());

				firePSLChanged(pSLBeanUI, oldPSLChildMap, newPSLChildMap);
			} else if (id instanceof GDUBeanUI) {

				// Same sequence for a GDU node.
				GDUBeanUI gDUBeanUI = (GDUBeanUI) getMapChildrenKey(id);

				Map<StructuralElementRemoteObject, IBeanUI> oldGDUChildMap = (Map) getMapChildren()
						.get(gDUBeanUI);

				Map<StructuralElementRemoteObject, IBeanUI> newGDUChildMap = getGDUChildMap(gDUBeanUI);

				gDUBeanUI.setGdu(gDUBeanUI.getGdu());

				fireGDUChanged(gDUBeanUI, oldGDUChildMap, newGDUChildMap);

			}
		} catch (RemoteException e) {
			System.err.println(e.getMessage());
		}
	}
}
