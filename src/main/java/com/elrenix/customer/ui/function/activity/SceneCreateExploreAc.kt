/*
 * Lets the user pick a speed option and a ccTv choice, then sends explore-status or global-explore
 * requests through repositoryControl when tvCreate is tapped. speeStrategy holds the chosen speed
 * as the selected index plus one, and every request reuses it, including the one sent from the
 * icon popup. Which request runs depends on ccTv's index, cbExceptionSend and HomeDataCache's
 * aiTypeValue; initView also reads aiTypeValue to set up the layout. Each request shows loading
 * first and hands its result to one of the nested FlowCollector classes. Those collectors dismiss
 * loading and then exit, show a failure tip or open the icon popup.
 */
package com.elrenix.customer.ui.function.activity

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding2.ActivitySceneCreateExploreBinding
import app.home.keys.ResponseCodes
import app.view.clickWithTrigger
import com.elrenix.baselibrary.base.baseac.BaseActivity
import com.elrenix.baselibrary.base.bean.BaseRespRows
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SceneCreateExploreAc : BaseActivity() {

    /**
     * The first read of binding runs SceneExploreCreateAcBinder, which inflates the layout and
     * calls setContentView, so the view is attached by whichever init method touches binding
     * first.
     */
    private val binding by lazy(SceneExploreCreateAcBinder(this))

    /**
     * Speed option sent to the server as text, equal to the ccSpeed index plus one, so index 0
     * gives "1"; initData later re-selects ccSpeed from the device's stored value.
     */
    private var speeStrategy:String= "1"

    override fun initListener() {
        binding.vm = this
        binding.layoutTitle.ivBack.clickWithTrigger { onBackPressed() }

        // Turns the zero-based index into the one-based string the requests expect, e.g. index 2
        // becomes "3".
        binding.ccSpeed.setChangeListener { checkId, _ ->
            this.speeStrategy="${checkId+1}"
        }

        binding.ccTv.setChangeListener { checkId, _ ->
            when(checkId){
                0-> binding.llExplore.show()
                1->binding.llExplore.gone()
                else-> binding.llExplore.visible()
            }
        }

        // Selects the first speed option after the listener above is registered, so if setChecked
        // notifies listeners, speeStrategy becomes "1".
        binding.ccSpeed.setChecked(0)

        // Three cases decide what a tap does: ccTv at index 2; any other index while
        // isExceptionStatus is true; and everything else.
        binding.tvCreate.clickWithTrigger {
            when{
                binding.ccTv.getCheckId()==2->{
                    // Outside aiTypeValue "4", the status request's reply opens the icon popup
                    // instead of leaving the page, and the popup's up choice sends the ccTv
                    // selection as a second request.
                    if (HomeDataCache.getInstance().aiTypeValue != "4") {
                        showLoading()
                        lifecycleScope.launch {
                            // ExploreStatusCollector does not read the returned string; any
                            // emission dismisses loading and opens the popup.
                            repositoryControl.mowerSetExploreStatus("$speeStrategy",null)
                                .asFlow()
                                .catchException()
                                .collect(ExploreStatusCollector(this@SceneCreateExploreAc))
                        }
                    } else {
                        // With aiTypeValue "4", a checked cbExceptionSend sends global explore
                        // with "2" and exits on a 200 reply; an unchecked box sends "1" and then a
                        // separate status request.
                        if (binding.cbExceptionSend.isChecked) {
                            showLoading()
                            lifecycleScope.launch {
                                repositoryControl
                                    .mowerSetGlobalExplore("$speeStrategy","2")
                                    .asFlow()
                                    .catchException()
                                    .collect(ExploreCreateCollector(this@SceneCreateExploreAc))
                            }
                        }else{
                            showLoading()
                            lifecycleScope.launch {
                                // collectNoData suspends until the global-explore flow finishes,
                                // so the nested launch below starts only afterwards, and only the
                                // status request's reply decides whether the page exits.
                                repositoryControl
                                    .mowerSetGlobalExplore("$speeStrategy","1")
                                    .asFlow()
                                    .catchException()
                                    .collectNoData()
                                lifecycleScope.launch {
                                    repositoryControl
                                        .mowerSetExploreStatus("$speeStrategy",null)
                                        .asFlow()
                                        .catchException()
                                        .collect(ExploreCreateCollector(this@SceneCreateExploreAc))
                                }
                            }
                        }
                    }
                }
                // isExceptionStatus is true when ccTv's index is neither 0 nor 1, or when
                // aiTypeValue is "3" or "4". For aiTypeValue "3" or "4" the inner check fails and
                // the tap does nothing.
                binding.ccTv.getCheckId()!=2&&isExceptionStatus()->{
                    if (HomeDataCache.getInstance().aiTypeValue != "4" &&
                    HomeDataCache.getInstance().aiTypeValue != "3") {
                        // An unchecked cbExceptionSend moves the selection to index 2, so the next
                        // tap takes the first branch; a checked box shows tvExceptionSendError
                        // instead and sends nothing.
                        if (!binding.cbExceptionSend.isChecked) {
                            binding.ccTv.setChecked(2)
                        }else{
                            binding.tvExceptionSendError.visibility=View.VISIBLE
                        }
                    }

                }else->{
                    // Reached when ccTv's index is 0 or 1 and isExceptionStatus returned false.
                    when(HomeDataCache.getInstance().aiTypeValue){
                        "4"->{
                            showLoading()
                            lifecycleScope.launch {
                                repositoryControl
                                    .mowerSetGlobalExplore("$speeStrategy","1")
                                    .asFlow()
                                    .catchException()
                                    .collectNoData()
                                lifecycleScope.launch {
                                    repositoryControl
                                        .mowerSetExploreStatus("$speeStrategy",null)
                                        .asFlow()
                                        .catchException()
                                        .collect(ExploreCreateRecordCollector(this@SceneCreateExploreAc))
                                }
                            }
                        }
                        "3"->{
                            showLoading()
                            lifecycleScope.launch {
                                repositoryControl
                                    .mowerSetExploreStatus("$speeStrategy",null)
                                    .asFlow()
                                    .catchException()
                                    .collect(ExploreCreateRecordCollector(this@SceneCreateExploreAc))
                            }
                        }
                        else->{
                            showLoading()
                            lifecycleScope.launch {
                                repositoryControl
                                    .mowerSetExploreStatus("$speeStrategy",null)
                                    .asFlow()
                                    .catchException()
                                    .collect(ExploreCreateRecordCollector(this@SceneCreateExploreAc))
                            }
                        }

                    }

                }

            }
        }
    }

    override fun initView() {
        binding.layoutTitle.tvTitle.text=getString(R.string.scene_create_explore)
        binding.tvCreate.isSelected=true
        // For aiTypeValue "3" and "4", ccTv is hidden with its selection fixed at index 2, and
        // cbExceptionSend is shown with different titles; other values let the user choose in ccTv
        // and hide the checkbox.
        when (HomeDataCache.getInstance().aiTypeValue) {
            "3","4"->{
                binding.ccTv.visibility=View.GONE
                binding.llExplore.visibility=View.VISIBLE
                binding.cbExceptionSend.visibility=View.VISIBLE
                binding.ccSpeed.setChecked(0)
                binding.ccTv.setChecked(2)
                binding.tvExploreTitle.text=getText(R.string.scene_explore_title)
                binding.tvSpeedTitle.text=getText(R.string.scene_explore_random_title)
            }
            else->{
                binding.ccTv.visibility=View.VISIBLE
                binding.llExplore.visibility=View.VISIBLE
                binding.cbExceptionSend.visibility=View.GONE
            }
        }
    }

    override fun initData() {
        showLoading()
        lifecycleScope.launch {
            repositoryControl.getDeviceExploreStatus(null)
                .asFlow()
                .catchException()
                .collect {
                    // Loading is dismissed only when the flow emits a value.
                    dismissLoading()

                    // The stored strategy is one-based, so "2" selects index 1; a value that is
                    // not a whole number makes toInt throw.
                    binding.ccSpeed.setChecked(it.getSpeedStrategyValue().toInt()-1)
                }


        }


    }

    override fun onPause() {
        super.onPause()

    }

    private fun showIconPopup(){
        iconTipPop(this.applicationContext,getString(R.string.scene_explore_no_connect))
            .setShowUpAndDown{isUp,_->
                if (isUp) {
                    lifecycleScope.launch {
                        repositoryControl
                            .mowerSetExploreStatus("$speeStrategy",
                                "${binding.ccTv.getCheckId()+1}")
                            .asFlow()
                            .catchException()
                            .collect(ExploreCreateRecordCollector(this@SceneCreateExploreAc))
                    }
                }
            }
            .showAnBtnL()


    }

    private fun isExceptionStatus():Boolean{
        // Worked cases: index 0 or 1 with any other aiTypeValue gives false; index 2 gives true;
        // index 0 with aiTypeValue "3" gives true.
        return (binding.ccTv.getCheckId()!=0&&
                binding.ccTv.getCheckId()!=1)||
                (HomeDataCache.getInstance().aiTypeValue == "4" ||
                        HomeDataCache.getInstance().aiTypeValue == "3")
    }

    /**
     * Function object passed to lazy: it looks up the generated binding's static
     * inflate(LayoutInflater) by reflection, calls it with the activity's inflater, and sets the
     * result's root as the content view before returning it.
     */
    class SceneExploreCreateAcBinder(private val activity: Activity) : () -> ActivitySceneCreateExploreBinding {
        override fun invoke(): ActivitySceneCreateExploreBinding {
            val method = ActivitySceneCreateExploreBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            // A null from the reflective call becomes a NullPointerException with a fixed message,
            // so lazy never caches null.
            val inflate = method.invoke(null, activity.layoutInflater) ?: throw NullPointerException("null cannot be cast to non-null type com.elrenix.customer.databinding.ActivitySceneCreateExploreBinding")
            val binding = inflate as ActivitySceneCreateExploreBinding
            activity.setContentView(binding.root)
            return binding
        }
    }

    /**
     * Attached only to the status request sent for ccTv index 2 outside aiTypeValue "4"; the
     * emitted string is not read.
     */
    class ExploreStatusCollector(private val activity: SceneCreateExploreAc):FlowCollector<String>{
        override suspend fun emit(value: String) {
            activity.dismissLoading()
            activity.showIconPopup()
        }
    }

    /**
     * Exits through exitPage only when the code equals code200; any other code shows the server
     * message and keeps the user on the page.
     */
    class ExploreCreateCollector(private val activity: SceneCreateExploreAc):FlowCollector<BaseRespRows<Any>>{
        override suspend fun emit(value: BaseRespRows<Any>) {
            activity.dismissLoading()
            if (value.code != ResponseCodes.accessor.code200) {
                activity.showFailTip(value.message)
            } else {
                activity.exitPage()
            }
        }
    }

    /**
     * Gives the same outcome as ExploreCreateCollector: loading is dismissed, then a non-200 code
     * shows a failure tip and a 200 code calls exitPage.
     */
    class ExploreCreateRecordCollector(private val activity: SceneCreateExploreAc):FlowCollector<BaseRespRows<Any>>{
        override suspend fun emit(value: BaseRespRows<Any>) {
            activity.dismissLoading()
            if (value.code != ResponseCodes.accessor.code200) {
                val aiType = HomeDataCache.getInstance().aiTypeValue
                if (aiType == "4" || aiType == "3") {
                }
                activity.showFailTip(value.message)
            } else {
                val aiType = HomeDataCache.getInstance().aiTypeValue
                if (aiType == "4" || aiType == "3") {
                }
                activity.exitPage()
            }
        }
    }

}
