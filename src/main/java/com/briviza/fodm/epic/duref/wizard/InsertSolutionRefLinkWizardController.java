package com.briviza.fodm.epic.duref.wizard;

import com.briviza.fodm.epic.commons.CommonAbstractWizard;
import com.briviza.fodm.epic.commons.CommonAbstractWizardController;
import com.briviza.fodm.epic.commons.CommonWizardModel;

/**
 * Contrôleur de l'assistant d'insertion d'une référence de solution.
 */
public class InsertSolutionRefLinkWizardController extends CommonAbstractWizardController {

    /**
     * Constructeur du contrôleur de l'assistant InsertSolutionRefLinkWizard
     * 
     * @param wizard
     */
    public InsertSolutionRefLinkWizardController(CommonAbstractWizard wizard) {
        // Controller for the insert wizard. Validation reuses the next-button path, so the current
        // descriptor's getNextPanelDescriptor performs the insert.
        super(wizard);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.briviza.fodm.epic.commons.CommonAbstractWizardController#validateButtonPressed()
     */
    @Override
    protected void validateButtonPressed() {
        // La validation passe par la sortie du panneau courant
        super.nextButtonPressed();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.briviza.fodm.epic.commons.CommonAbstractWizardController#cancelButtonPressed()
     */
    @Override
    protected void cancelButtonPressed() {
        // Closes the wizard only while the shared BUTTON4_COMMAND still holds the cancel label,
        // which initializeButtons sets.
        if (CommonWizardModel.BUTTON4_COMMAND.equals(CommonWizardModel.CANCEL_ACTION_COMMAND)) {
            this.getWizard().dispose();
        }
    }
}
